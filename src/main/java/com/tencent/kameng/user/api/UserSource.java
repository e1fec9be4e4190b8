/*
 * A Component that hands out a name provider and a user location source.
 */
package com.tencent.kameng.user.api;

import com.tencent.base.component.Component;

public interface UserSource extends Component {
    NameProvider getNameProvider();

    UserLocation getLocation();
}
