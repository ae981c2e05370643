package com.lanrifen.chat;

import com.google.gson.annotations.SerializedName;

public class NameValue {
    // JSON keys of a user data item, as the customer service reads them
    @SerializedName("key")
    String name;
    @SerializedName("value")
    String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
