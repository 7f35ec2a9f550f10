/*
 * Callback with one no-argument method, onComplete, called when an operation has ended.
 */
package com.valtatix.tubar.views;

public abstract interface CompletionCallback
{
  public abstract void onComplete();
}
