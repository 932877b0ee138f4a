/*
 * The account-removal terms and client_accept_message, both as strings from the server.
 */
package com.dalrivel.master_element5.model.api.client;

public class RemoveUserData {
    public String clear_client_info_terms;
    public String client_accept_message;
}
