/*
 * Holds the token that each of the login answers returns.
 */
package com.pelsaren.qczzhsy.model;

/**
 * Data of the three logins (password, SMS code, WeChat).
 */
public class LoginData {

    private String token;

    public String getToken() {
        return token;
    }
}
