// Stands in for the chat UI kit's permission hook (chat UI kit replacement): the input layout asks
// its host for permissions through it.
package com.tencent.qcloud.tim.uikit.base;

public interface PermissionApplyImi {
    void permissionStatus(boolean status);

    void applyPermission(String[] permissions, int requestCode);
}
