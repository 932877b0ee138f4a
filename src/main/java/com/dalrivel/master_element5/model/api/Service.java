/*
 * A service with its expiry, its own program in programService and a list of further programs,
 * each Program carrying its serial keys. It has getters only and no checks.
 */
package com.dalrivel.master_element5.model.api;

import com.dalrivel.master_element5.model.Program;

import java.util.ArrayList;

public class Service {
    public String name;
    public long expiredTime;
    public Program programService;
    public ArrayList<Program> programs;

    public String getName() {
        return name;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public Program getProgramService() {
        return programService;
    }

    public ArrayList<Program> getPrograms() {
        return programs;
    }
}
