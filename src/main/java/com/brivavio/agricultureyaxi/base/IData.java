/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.brivavio.agricultureyaxi.base;

public interface IData {
}
