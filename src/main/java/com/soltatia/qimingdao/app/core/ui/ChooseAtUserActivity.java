/*
 * Gives the @mention picker a PickerAdapter. The rest of the user-picking screen comes from
 * ChooseSendUserActivity, and AbCreateActivity opens it with request code 35.
 */
package com.soltatia.qimingdao.app.core.ui;

import com.soltatia.qimingdao.app.core.adapter.FilterableAdapter;
import com.soltatia.qimingdao.app.core.adapter.PickerAdapter;

/**
 * 
 * @Description: 为创建微博，博客等功能中@联系人设置
 */
public class ChooseAtUserActivity extends ChooseSendUserActivity {

    /**
     * 
     * @Description: 创建@联系人选择列表的适配器
     * @return: FilterableAdapter
     */
    @Override
    public FilterableAdapter createUserAdapter() {
        return new PickerAdapter(activity, null, startType);
    }
}
