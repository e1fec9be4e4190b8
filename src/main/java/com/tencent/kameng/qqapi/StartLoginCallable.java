/*
 * Deferred first step of refreshLogin: on each subscription it logs and starts QQEntryActivity
 * from the provider's context, then returns an empty stream so concat moves on to the result
 * streams. FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context.
 */
package com.tencent.kameng.qqapi;

import android.content.Intent;
import android.util.Log;

import io.reactivex.Observable;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.log.LogService;

import java.util.concurrent.Callable;

class StartLoginCallable implements Callable {
  public io.reactivex.ObservableSource<Boolean> startLogin() {
    ServiceRegistry.getInstance().findComponent(LogService.class).log(Log.DEBUG, "QQoauth", "start login");

    Intent intent = new Intent(provider.context, QQEntryActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    provider.context.startActivity(intent);

    return Observable.empty();
  }

  final QQLoginProvider provider;

  StartLoginCallable(QQLoginProvider provider) {
    this.provider = provider;
  }

  @Override
  public Object call() {
    return startLogin();
  }
}
