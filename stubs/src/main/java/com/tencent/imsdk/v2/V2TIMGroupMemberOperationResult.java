// Stands in for the IM SDK's per-user result of an invite or kick (in-memory IM replacement).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberOperationResult {
    public static final int OPERATION_RESULT_FAIL = 0;
    public static final int OPERATION_RESULT_SUCC = 1;
    public static final int OPERATION_RESULT_INVALID = 2;
    int result;

    V2TIMGroupMemberOperationResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
