package com.valtavia.library.base;

/**
 * Common parent of presenters.
 */
public abstract class BasePresenter {
}
