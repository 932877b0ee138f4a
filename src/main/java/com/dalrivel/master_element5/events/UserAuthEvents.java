/*
 * Events for the login and registration flow. UserLoggedInEvent exposes its values as public
 * fields. UserLoginEvent and UserSelectedRegistration store their values in static fields, so
 * building an instance is what sets the values, and readers take them from the class.
 */
package com.dalrivel.master_element5.events;

import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.model.api.PersonResponse;

public class UserAuthEvents {

    public static class UserLoggedInEvent {
        public PersonResponse personResponse;
        public String passwd;

        public UserLoggedInEvent(PersonResponse personResponse, String passwd) {
            this.personResponse = personResponse;
            this.passwd = passwd;
        }
    }

    public static class UserForgetPasswordEvent {
    }

    public static class UserRememberedPassword {
    }

    /**
     * The values are static: HomeActivity reads them through the class, not the posted instance.
     */
    public static class UserLoginEvent {
        /**
         * Static, so every new instance overwrites these for all readers. The values seen are
         * those of the last instance built, whether or not it has been posted yet.
         */
        private static Constants.ActionEnum anEnum;
        private static Object[] objects;

        /**
         * objects is the varargs array as passed. With no extra arguments it is an empty array,
         * but getObjects() returns null before any instance exists.
         */
        public UserLoginEvent(Constants.ActionEnum anEnum, Object... objects) {
            UserLoginEvent.anEnum = anEnum;
            UserLoginEvent.objects = objects;
        }

        public static Constants.ActionEnum getAnEnum() {
            return anEnum;
        }

        public static Object[] getObjects() {
            return objects;
        }
    }

    /**
     * The person is static: HomeActivity reads it through the class, not the posted instance.
     */
    public static class UserSelectedRegistration {
        private static PersonResponse person;

        /**
         * Static like UserLoginEvent's values, so the last instance built decides what getPerson()
         * returns, and it is null before the first.
         */
        public UserSelectedRegistration(PersonResponse person) {
            UserSelectedRegistration.person = person;
        }

        public static PersonResponse getPerson() {
            return person;
        }
    }
}
