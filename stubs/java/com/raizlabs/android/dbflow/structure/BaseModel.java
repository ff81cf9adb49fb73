// Stand-in for DBFlow's BaseModel (DBFlow is not on Maven Central): a row object that saves itself through its table's adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    /**
     * Inserts this model or updates its existing row.
     */
    @SuppressWarnings("unchecked")
    public boolean save() {
        ModelAdapter<BaseModel> adapter = (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
        return adapter.save(this);
    }
}
