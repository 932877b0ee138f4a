/*
 * Wraps the account-removal payload under the JSON key data for both calls.
 */
package com.dalrivel.master_element5.model.api.client;

/**
 * Answer of ApiService.removeUserGetTerms (GET api/client/get_clear_client_info_terms) and
 * removeUser (POST api/client/clear_client_data).
 */
public class RemoveUserResponse {
    public RemoveUserData data;
}
