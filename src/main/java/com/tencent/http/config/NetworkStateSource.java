/*
 * A component that streams connection states and reports the latest one on request.
 */
package com.tencent.http.config;

import io.reactivex.Observable;

import com.tencent.base.component.Component;

public interface NetworkStateSource extends Component {

    Observable<ConnectionStatus> observeStates();

    ConnectionStatus currentState();
}
