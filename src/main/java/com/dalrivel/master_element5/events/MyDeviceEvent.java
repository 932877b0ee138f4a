/*
 * Events for the device screens. AddNewDevice, AddNewDeviceNoBack and ListMyDevices carry nothing
 * and act by their type alone. The others carry an image string, a category paired with the
 * category list response, or a MyDevice. All values are set once in the constructor and read back
 * through getters.
 */
package com.dalrivel.master_element5.events;

import com.dalrivel.master_element5.model.api.ChildrenCategory;
import com.dalrivel.master_element5.model.api.MyDevice;
import com.dalrivel.master_element5.model.api.RequestCategoriesList;

import java.util.ArrayList;

public class MyDeviceEvent {

    public static class AddNewDevice {
    }

    public static class AddNewDeviceNoBack {
    }

    public static class ListMyDevices {
    }

    public static class ConcgratuationMyDevice {
        private String image_big;

        public ConcgratuationMyDevice(String image_big) {
            this.image_big = image_big;
        }

        public String getImage_big() {
            return image_big;
        }
    }

    public static class AnketaDevice {
        private ChildrenCategory childrenCategory;
        private RequestCategoriesList response;

        /**
         * Both values are kept as the same references passed in; nothing checks them for null.
         */
        public AnketaDevice(ChildrenCategory childrenCategory, RequestCategoriesList response) {
            this.childrenCategory = childrenCategory;
            this.response = response;
        }

        public ChildrenCategory getChildrenCategory() {
            return childrenCategory;
        }

        public RequestCategoriesList getResponse() {
            return response;
        }
    }

    public static class DataDevice {
        private MyDevice mMyParkDevicesOne;
        private ArrayList<MyDevice> listDevices;

        /**
         * The list is stored by reference, not copied, so changes the sender makes to it later are
         * seen by whoever reads getListDevices().
         */
        public DataDevice(MyDevice mMyParkDevicesOne, ArrayList<MyDevice> listDevices) {
            this.mMyParkDevicesOne = mMyParkDevicesOne;
            this.listDevices = listDevices;
        }

        public MyDevice getmMyParkDevicesOne() {
            return mMyParkDevicesOne;
        }

        public ArrayList<MyDevice> getListDevices() {
            return listDevices;
        }
    }

    public static class EditdDeviceEvent {
        private MyDevice mMyParkDevicesOne;

        /**
         * Carries the one device to edit, as the same reference passed in.
         */
        public EditdDeviceEvent(MyDevice mMyParkDevicesOne) {
            this.mMyParkDevicesOne = mMyParkDevicesOne;
        }

        public MyDevice getmMyParkDevicesOne() {
            return mMyParkDevicesOne;
        }
    }
}
