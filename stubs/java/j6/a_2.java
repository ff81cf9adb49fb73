// Stand-in for DBFlow's BaseModel (DBFlow is not on Maven Central): a row object that saves itself through its table's adapter.
package j6;

import com.raizlabs.android.dbflow.config.FlowManager;

public class a_2 {

    /**
     * save(): inserts this model or updates its existing row.
     */
    @SuppressWarnings("unchecked")
    public boolean a() {
        f_2<a_2> adapter = (f_2<a_2>) FlowManager.f(getClass());
        return adapter.B(this);
    }
}
