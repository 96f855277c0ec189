/*
 * Controller for the team permission screen: it loads the GroupDouYin entries for the userId
 * intent extra and passes them to the view with the number whose isWatch is true. Toggling an
 * entry sends the opposite flag to the server and then reloads the whole list.
 */
package com.mitezo.classes.page.main.mine.team.manage;

import com.mitezo.classes.entity.GroupDouYin;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.yzk.lightweightmvc.base.BaseController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamSetPermissionActivity extends BaseController<TeamSetPermissionView> {
    @Override
    protected void initData() {
        Model.groupDouyin(getIntent().getStringExtra("userId")).subscribe(new ApiCallback<List<GroupDouYin>>() {
            @Override
            public void onResult(List<GroupDouYin> list) {
                // Copied into an ArrayList of Serializable because the view's setData takes that
                // list type; the count has e.g. 2 for three entries of which two are watched.
                ArrayList<Serializable> datas = new ArrayList<>();
                int count = 0;
                for(int index = 0;index<list.size();index++){
                    GroupDouYin groupDouYin = list.get(index);
                    datas.add(groupDouYin);
                    if(groupDouYin.isWatch()){
                        count++;
                    }
                }
                view.setData(datas,count);
            }
        });
    }

    public void setState(GroupDouYin groupDouYin){
        // Sends the inverse of the entry's current isWatch without changing the local object; the
        // reload runs whatever Boolean comes back, and the refreshed list shows the new state.
        Model.douyinWatch(getIntent().getStringExtra("userId"),String.valueOf(groupDouYin.getUid()),!groupDouYin.isWatch()).subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                initData();
            }
        });

    }
}
