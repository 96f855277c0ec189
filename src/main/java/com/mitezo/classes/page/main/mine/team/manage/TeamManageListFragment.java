/*
 * Controls one tab of the team list, a pending-request tab or a member tab, chosen by the type
 * argument from getInstance. Type 0 loads join requests with groupApply, and any other type loads
 * members with groupMember. Results are copied into a Serializable list for the shared Adapter and
 * handed to the view with the type. For requests, the count also goes to the host activity as the
 * unread count. The view calls requestPass, getOut or gotoManageInfo when row buttons are tapped.
 */
package com.mitezo.classes.page.main.mine.team.manage;

import android.content.Intent;
import android.os.Bundle;

import com.mitezo.classes.entity.TeamMember;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamManageListFragment extends BaseFragmentController<TeamManageListFragmentView> {
    /**
     * Set both directly and through the arguments Bundle in getInstance. The Bundle copy is what
     * survives fragment recreation, and the default is 0.
     */
    int type;

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // Passing the current value as the default keeps it when the key is absent.
            type = getArguments().getInt("type", type);
        }
        if (type == 0) {
            Model.groupApply()
                    .subscribe(new ApiCallback<List<TeamMember>>() {
                        @Override
                        public void onResult(List<TeamMember> teamMemberList) {
                            // The copy is needed because a List<TeamMember> cannot be passed where
                            // List<Serializable> is expected, since Java generics are invariant.
                            ArrayList<Serializable> serializables = new ArrayList<>();
                            for (int i = 0; i < teamMemberList.size(); i++) {
                                serializables.add(teamMemberList.get(i));
                            }
                            view.setDataSource(serializables, type);
                            // The fragment may already be detached when the result arrives. The
                            // cast assumes the host is TeamManageListActivity.
                            if (getActivity() != null) {
                                ((TeamManageListActivity) getActivity()).setUnreadMessageCount(serializables.size());
                            }
                        }

                        @Override
                        public void onResultError(ResponseInfo info, Throwable throwable) {
                            // After the base error handling, the view only stops the refresh
                            // spinner.
                            super.onResultError(info, throwable);
                            view.loadError();
                        }
                    });
        } else {
            Model.groupMember()
                    .subscribe(new ApiCallback<List<TeamMember>>() {
                        @Override
                        public void onResult(List<TeamMember> teamMemberList) {
                            ArrayList<Serializable> serializables = new ArrayList<>();
                            for (int i = 0; i < teamMemberList.size(); i++) {
                                serializables.add(teamMemberList.get(i));
                            }
                            view.setDataSource(serializables, type);
                        }

                        @Override
                        public void onResultError(ResponseInfo info, Throwable throwable) {
                            super.onResultError(info, throwable);
                            view.loadError();
                        }
                    });
        }
    }


    /**
     * Builds a fragment for tab type 0 (requests) or another type (members).
     */
    public static TeamManageListFragment getInstance(int type) {
        TeamManageListFragment teamManageListFragment = new TeamManageListFragment();
        teamManageListFragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        teamManageListFragment.setArguments(args);
        return teamManageListFragment;
    }

    /**
     * The view passes status 2 from the reject button and 1 from the accept button. Both ids
     * travel as strings.
     */
    public void requestPass(TeamMember item, int status) {
        Model.groupRequestpass(String.valueOf(item.getUserId()), String.valueOf(status))
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean bean) {
                        // The refresh goes through the host activity, which hands it on to its
                        // view.
                        if (getActivity() != null) {
                            ((TeamManageListActivity) getActivity()).initFragmentData();
                        }
                    }
                });

    }

    public void getOut(TeamMember item) {
        Model.groupExpel(String.valueOf(item.getUserId()))
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean bean) {
                        // Reloads this tab's list after the expel, the same as a pull-to-refresh.
                        initData();
                    }
                });

    }

    public void gotoManageInfo(TeamMember item) {
        // String.valueOf turns a null getter result into the text "null" rather than an absent
        // extra.
        Intent intent = new Intent(getContext(), TeamSetPermissionActivity.class);
        intent.putExtra("userId", String.valueOf(item.getUserId()));
        intent.putExtra("url", String.valueOf(item.getUserProfile()));
        intent.putExtra("name", String.valueOf(item.getUserName()));
        startActivity(intent);
    }
}
