package com.tencent.http.config;

import b.a.k_2;

import com.tencent.base.component.Component;

public interface NetworkStateSource extends Component {

    k_2<ConnectionStatus> observeStates();

    ConnectionStatus currentState();
}
