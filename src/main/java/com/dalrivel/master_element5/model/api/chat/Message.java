/*
 * Holds one chat message as Gson maps it from JSON. Each annotated field receives the value under
 * its @SerializedName key, and the getters and setters read or replace those fields directly with
 * no checks. Static string constants name a messages table and its columns, and static int
 * constants give delivery states and sender kinds, most of them exposed again through a static
 * getter. Gson skips static fields by default, so these constants never take part in parsing.
 */
package com.dalrivel.master_element5.model.api.chat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Message {
    /**
     * Gson fills each field below from the JSON key in its annotation, so the Java name and the
     * key can differ; keep the annotation when renaming a field.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("message")
    public String message;
    /**
     * The JSON key "name" lands in userName, not in name; name is filled from "expert_name" below.
     */
    @SerializedName("name")
    public String userName;
    @SerializedName("user")
    public String userPhone;
    @SerializedName("expert_name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("convid")
    public long convid;
    @SerializedName("time")
    public long time;
    @SerializedName("expert_avatar")
    public String expertAvatar;
    @SerializedName("expert_id")
    public int expertId;
    @SerializedName("class")
    public String class_;
    @SerializedName("plevel")
    public long plevel;

    @SerializedName("is_read")
    public int is_read;
    @SerializedName("is_uread")
    public int is_uread;
    @SerializedName("attached_file")
    public String  attached_file;
    @SerializedName ("bot_answer_options")
    public ArrayList<MessageFromBot> bot_answer_options = new ArrayList<>();
    @SerializedName("disable_input")
    public boolean disable_input = false;
    @SerializedName("bot_input_select")
    public boolean bot_input_select;
    public MessageFromBot botAnswerMessageFromBot;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the expert name read from "expert_name"; the "name" key is reached through
     * getUserName.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getExpertAvatar() {
        return expertAvatar;
    }

    public void setExpertAvatar(String expertAvatar) {
        this.expertAvatar = expertAvatar;
    }

    public int getExpertId() {
        return expertId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public long getConvid() {
        return convid;
    }

    public void setConvid(long convid) {
        this.convid = convid;
    }

    public String getClass_() {
        return class_;
    }

    public void setClass_(String class_) {
        this.class_ = class_;
    }

    public long getPlevel() {
        return plevel;
    }

    public void setPlevel(long plevel) {
        this.plevel = plevel;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getIs_uread() {
        return is_uread;
    }

    public void setIs_uread(int is_uread) {
        this.is_uread = is_uread;
    }

    public String getAttached_file() {
        return attached_file;
    }

    public void setAttached_file(String attached_file) {
        this.attached_file = attached_file;
    }

    /**
     * Table and column names kept as plain strings. They differ from the JSON keys above, for
     * example "_id" versus "id" and "dialog_id" versus "convid", so code moving a message between
     * the two must map each name itself.
     */
    public static final String TABLE_NAME = "messages";

    public static final String FIELD_ID = "_id";
    public static final String FIELD_MESSAGE = "message";
    public static final String FIELD_MESSAGE_TYPE = "message_type";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_TIME = "time";
    public static final String FIELD_AVATAR = "expert_avatar";
    public static final String FIELD_EXPERT_NAME = "expert_name";
    public static final String FIELD_IS_DELIVERED = "is_delivered";
    public static final String FIELD_DIALOG_ID = "dialog_id";

    /**
     * Delivery-state codes with the distinct values 0 to 2; a new state needs a number not already
     * used.
     */
    public static final int MESSAGE_DELIVERING = 0;
    public static final int MESSAGE_DELIVERED = 1;
    public static final int MESSAGE_NOT_DELIVERED = 2;

    /**
     * Sender-kind codes 0 to 4, each distinct; EXPERT_MESSAGE_BOT is the only one without a static
     * getter below.
     */
    public static final int PERSON_MESSAGE = 0;
    public static final int EXPERT_MESSAGE = 1;
    public static final int SYSTEM_MESSAGE = 2;
    public static final int SYSTEM_END_MESSAGE = 3;
    public static final int EXPERT_MESSAGE_BOT = 4;


    /**
     * Each static getter returns its constant unchanged, so reading the field and calling the
     * method give the same value.
     */
    public static String getFieldDialogId() {
        return FIELD_DIALOG_ID;
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getFieldId() {
        return FIELD_ID;
    }

    public static String getFieldMessage() {
        return FIELD_MESSAGE;
    }

    public static String getFieldMessageType() {
        return FIELD_MESSAGE_TYPE;
    }

    public static String getFieldType() {
        return FIELD_TYPE;
    }

    public static String getFieldTime() {
        return FIELD_TIME;
    }

    public static String getFieldAvatar() {
        return FIELD_AVATAR;
    }

    public static String getFieldExpertName() {
        return FIELD_EXPERT_NAME;
    }

    public static String getFieldIsDelivered() {
        return FIELD_IS_DELIVERED;
    }

    public static int getMessageDelivering() {
        return MESSAGE_DELIVERING;
    }

    public static int getMessageDelivered() {
        return MESSAGE_DELIVERED;
    }

    public static int getMessageNotDelivered() {
        return MESSAGE_NOT_DELIVERED;
    }

    public static int getPersonMessage() {
        return PERSON_MESSAGE;
    }

    public static int getExpertMessage() {
        return EXPERT_MESSAGE;
    }

    public static int getSystemMessage() {
        return SYSTEM_MESSAGE;
    }

    public static int getSystemEndMessage() {
        return SYSTEM_END_MESSAGE;
    }
}
