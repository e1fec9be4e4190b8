package com.tencent.kameng.kmapi;

import b.a.q;

class LogoutObserver implements q {
  final LogoutConsumer consumer;

  LogoutObserver(LogoutConsumer consumer) {
    this.consumer = consumer;
  }

  @Override public void a_(Object value) {
    onLogoutInfo((KamengLogoutInfo) value);
  }

  @Override public void a(b.a.b.b_2 d) {

  }

  public void onLogoutInfo(KamengLogoutInfo info) {

  }

  @Override public void a(Throwable e) {
    consumer.manager.clearSession();
  }

  @Override public void d_() {
    consumer.manager.clearSession();
  }
}
