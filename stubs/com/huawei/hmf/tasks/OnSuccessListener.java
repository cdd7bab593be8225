// Stands in for com.huawei.hmf.tasks.OnSuccessListener (Huawei HMF task API, not served here).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
