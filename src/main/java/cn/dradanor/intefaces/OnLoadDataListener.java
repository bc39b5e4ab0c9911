package cn.dradanor.intefaces;

import cn.dradanor.network.config.BaseEntity;

/**
 * The outcome of a model's load: the data, an answer with an error code, or no answer.
 */
public interface OnLoadDataListener<T> {
    void onSuccess(T data);

    void onCodeError(BaseEntity<T> entity);

    void onFailure();
}
