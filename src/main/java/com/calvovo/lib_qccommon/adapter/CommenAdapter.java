/*
 * A multi-type list adapter where each view type is registered with a layout and a binder
 * callback. registerType both maps the type to its layout and stores the binder, so it must run
 * before items of that type are shown; convert looks up the binder by the holder's view type and
 * passes it the item. unregisterType only drops the binder, so the layout still inflates but
 * nothing binds it. Two private reflection helpers resolve and construct a BaseViewHolder subclass
 * from a generic superclass.
 */
package com.calvovo.lib_qccommon.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommenAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Keyed by view type, so registering the same type again replaces its binder. Raw types mean
     * the binder's item and holder types are unchecked here; a binder given the wrong item class
     * fails with ClassCastException when bindData runs.
     */
    private Map<Integer, BindAdapterImpl> entityMap = new HashMap();

    public CommenAdapter() {
        super(null);
    }

    public CommenAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    /**
     * 注册类型
     *
     * @param type
     * @param layoutId
     * @param impl
     */
    public <T extends MultiItemEntity, S extends BaseViewHolder> void registerType(int type, int layoutId, BindAdapterImpl<T, S> impl) {
        addItemType(type, layoutId);
        entityMap.put(type, impl);
    }

    /**
     * 解绑类型
     */
    public void unregisterType(int type) {
        entityMap.remove(type);
    }

    /**
     * 创建ViewHolder
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * 获取子类实际泛型
     */
    private Class getInstancedGenericKClass(Class z) {
        // Only the direct superclass of z is inspected; the first type argument that is a
        // BaseViewHolder subclass wins, either as a plain class or as the raw type of a
        // parameterized one. Returns null if the superclass is not parameterized or no argument
        // qualifies.
        Type type = z.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            for (Type temp : types) {
                if (temp instanceof Class) {
                    if (BaseViewHolder.class.isAssignableFrom((Class<?>) temp)) {
                        return (Class) temp;
                    }
                } else if (temp instanceof ParameterizedType) {
                    Type rawType = ((ParameterizedType) temp).getRawType();
                    if (rawType instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) rawType)) {
                        return (Class) rawType;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 创建泛型对象
     */
    private <K extends BaseViewHolder> K createGenericKInstance(Class z, View view) {
        try {
            // A non-static member class takes its enclosing instance as a hidden first constructor
            // argument, hence this adapter's runtime class and this are passed; the lookup
            // therefore only matches a holder declared inside that exact class.
            if (z.isMemberClass()&&!Modifier.isStatic(z.getModifiers())){
                Constructor constructor = z.getDeclaredConstructor(getClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }else {
                Constructor constructor = z.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Items whose view type has no registered binder are left with the inflated layout as is.
        if (entityMap != null && entityMap.size() > 0) {
            if (entityMap.containsKey(helper.getItemViewType())) {
                entityMap.get(helper.getItemViewType()).bindData(item, helper);
            }
        }
    }

    /**
     * 实现绑定
     */
    public interface BindAdapterImpl<T extends MultiItemEntity, S extends BaseViewHolder> {

        /**
         * 绑定adapter
         */
        void bindData(T mutipleItem, S helper);
    }
}
