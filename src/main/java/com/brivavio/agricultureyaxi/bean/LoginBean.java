/*
 * Maps the login response. data holds the session token and a person with an id and a numeric
 * level, which callers reach through getData() and then getToken() or getPerson().
 */
package com.brivavio.agricultureyaxi.bean;

/**
 * 登录返回：token 与登录用户。
 */
public class LoginBean {

    private int code;
    private Object error;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Token string as issued by the server; this class only stores it.
         */
        private String token;
        private Person person;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Person getPerson() {
            return person;
        }

        public void setPerson(Person person) {
            this.person = person;
        }

        /**
         * The logged-in user, reduced to an id and a level.
         */
        public static class Person {
            private int id;
            /**
             * Numeric level of the person; an int, so a missing value reads as 0.
             */
            private int personLevel;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPersonLevel() {
                return personLevel;
            }

            public void setPersonLevel(int personLevel) {
                this.personLevel = personLevel;
            }
        }
    }
}
