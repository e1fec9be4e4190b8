/*
 * Receives the outcome of the server logout request and clears the provider's session when the
 * request fails and when it completes. Local logout therefore happens either way, and the response
 * body is ignored.
 */
package com.tencent.kameng.kmapi;

import io.reactivex.Observer;

class LogoutObserver implements Observer {
  final LogoutConsumer consumer;

  LogoutObserver(LogoutConsumer consumer) {
    this.consumer = consumer;
  }

  @Override public void onNext(Object value) {
    onLogoutInfo((KamengLogoutInfo) value);
  }

  @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {

  }

  public void onLogoutInfo(KamengLogoutInfo info) {

  }

  @Override public void onError(Throwable e) {
    consumer.manager.clearSession();
  }

  @Override public void onComplete() {
    consumer.manager.clearSession();
  }
}
