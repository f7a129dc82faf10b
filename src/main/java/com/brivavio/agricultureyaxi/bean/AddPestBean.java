/*
 * Plain holder for one name string, with no response wrapper around it.
 */
package com.brivavio.agricultureyaxi.bean;

/**
 * 孢子分析页本地添加的一条名称，不来自接口。
 */
public class AddPestBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
