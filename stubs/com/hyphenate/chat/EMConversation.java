/* Plain stand-in for the Hyphenate (easemob) chat SDK's EMConversation: the app only holds references to it. */
package com.hyphenate.chat;

/** A chat conversation; the app only stores it on a list row. */
public class EMConversation {
}
