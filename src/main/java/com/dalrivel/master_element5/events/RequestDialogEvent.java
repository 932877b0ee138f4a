/*
 * Events for repair requests. Six carry nothing and act by their type alone. The other three carry
 * a value fixed at construction: a MyDevice for a repair or for a setup request, or one
 * RequestOrdersModel from the request list.
 */
package com.dalrivel.master_element5.events;

import com.dalrivel.master_element5.model.api.MyDevice;
import com.dalrivel.master_element5.model.api.RequestOrdersModel;

public class RequestDialogEvent {

    public static class RequestRepair {
    }

    public static class SetupRequest {
    }

    public static class ListRequest {
    }

    public static class ShowListServices {
    }

    public static class ShowAddServicesDialog {
    }

    public static class ShowSelectMethodStatusRepair {
    }

    /**
     * Holds the given MyDevice as is; a null device is stored without a check.
     */
    public static class RequestRepairMyDevice {
        private MyDevice myDevice;

        public RequestRepairMyDevice(MyDevice myDevice) {
            this.myDevice = myDevice;
        }

        public MyDevice getMyDevice() {
            return myDevice;
        }
    }

    public static class SetupRequestMyDevice {
        private MyDevice myDevice;

        public SetupRequestMyDevice(MyDevice myDevice) {
            this.myDevice = myDevice;
        }

        public MyDevice getMyDevice() {
            return myDevice;
        }
    }

    public static class ListRequestOne {
        private RequestOrdersModel mRequestOrdersModel;

        /**
         * Carries one RequestOrdersModel, stored by reference.
         */
        public ListRequestOne(RequestOrdersModel mRequestOrdersModel) {
            this.mRequestOrdersModel = mRequestOrdersModel;
        }

        public RequestOrdersModel getmRequestOrdersModel() {
            return mRequestOrdersModel;
        }
    }
}
