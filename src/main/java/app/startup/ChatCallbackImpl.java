package app.startup;

import lib.im.core.common.ChatCallbacks;

/**
 * The app's handlers of chat events.
 */
public class ChatCallbackImpl implements ChatCallbacks.Callback {
}
