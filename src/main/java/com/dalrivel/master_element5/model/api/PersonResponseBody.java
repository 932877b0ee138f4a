/*
 * Inherits errors from Response and the chat fields from GetAnswerResponse, and adds the profile
 * in data, an action list and a server message.
 */
package com.dalrivel.master_element5.model.api;

import java.util.List;

/**
 * Answer of ApiService.login, loginPerson (POST api/auth/login_password), register
 * (POST api/auth/register), getUserInfo (GET api/client/info), editAccount (POST api/client/edit),
 * sendPassword (POST api/auth/forgot_password) and logout (GET api/auth/logout).
 */
public class PersonResponseBody extends GetAnswerResponse {
    public PersonResponse data;
    public List<String> action;
    public String message;
}
