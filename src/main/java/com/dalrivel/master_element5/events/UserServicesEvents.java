/*
 * Event objects that carry data between screens. UserServiceModel holds one ServiceModel, and
 * ShowHistoryService holds a service id plus whether it was raised from a list. Both are set only
 * in their constructors and are read through getters.
 */
package com.dalrivel.master_element5.events;

import com.dalrivel.master_element5.model.ServiceModel;

public class UserServicesEvents {

    public static class UserServiceModel {
        private ServiceModel mServiceModel;

        public UserServiceModel(ServiceModel mServiceModel) {
            this.mServiceModel = mServiceModel;
        }

        public ServiceModel getmServiceModel() {
            return mServiceModel;
        }
    }

    public static class ShowHistoryService {
        private String id;
        private boolean fromList;

        public ShowHistoryService(String id, boolean fromList) {
            this.id = id;
            this.fromList = fromList;
        }

        public String getId() {
            return id;
        }

        public boolean isFromList() {
            return fromList;
        }
    }
}
