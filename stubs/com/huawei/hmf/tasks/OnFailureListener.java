// Stands in for com.huawei.hmf.tasks.OnFailureListener (Huawei HMF task API, not served here).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
