/*
 * Serializable holder for the logout response's code and message, kept by @Keep.
 */
package com.tencent.kameng.kmapi;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class KamengLogoutInfo implements Serializable {

  private int code;
  private String message;
}
