/*
 * Stand-in for the Qiyu customer-service SDK, which can't be had here: it keeps the types and
 * members the app uses so the code compiles and runs; no chat service is reached.
 */
package com.qiyukf.unicorn.api;

/**
 * Look of the chat screen.
 */
public class UICustomization {

    public int avatarShape;
    public boolean hideLeftAvatar;
    public boolean hideRightAvatar;
    public boolean titleCenter;
    public boolean hideAudio;
    public boolean hideAudioWithRobot;
    public boolean hideEmoji;
    public int titleBarStyle;
    public boolean hideKeyboardOnEnterConsult;
    public String rightAvatar;
}
