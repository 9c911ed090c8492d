package com.valtavia.library.base;

import com.lzy.okgo.callback.StringCallback;

/**
 * Base of the app's request callbacks. The body arrives as text; subclasses handle success,
 * error and finish.
 */
public abstract class BaseCallback extends StringCallback {
}
