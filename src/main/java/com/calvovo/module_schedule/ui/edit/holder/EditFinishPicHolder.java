/*
 * Shows the entity's pictures as a horizontal strip. Each bind parses the entity's picinfo into
 * media and converts them to PicUpload entries. It then hands those entries and the parsed fromId
 * to a fresh EditFinishPicAdapter.
 */
package com.calvovo.module_schedule.ui.edit.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.utils.MediaUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.adapter.EditFinishPicAdapter;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;
import com.calvovo.module_schedule.ui.edit.widget.EditFinishView;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;

import java.util.ArrayList;

public class EditFinishPicHolder extends EditFinishBaseHolder {

    private RecyclerView picRecycler;

    public EditFinishPicHolder(ViewGroup container) {
        super(container, R.layout.item_edit_finish_album);
        picRecycler = itemView.findViewById(R.id.pic_recycler);
    }

    @Override
    public void initViewData(int position, ScheduleEntity entity, EditFinishView.UpdateEntityChanger changer) {
        // The conversion runs from picinfo to picture infos through ScheduleHelperUtils, then to a
        // media list, then to local PicUpload entries.
        ArrayList<PicUpload> upLoadsInfoList = ScheduleEditDataHelper.convertLocalPicUploadList(MediaUtils.media2PicList(ScheduleHelperUtils.getPicInfos(entity.getPicinfo())));
        // fromId is a string on the entity and is parsed to a long for the adapter.
        EditFinishPicAdapter editFinishPicAdapter = new EditFinishPicAdapter(upLoadsInfoList,StringUtils.parseLong(entity.getFromId()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        // A new layout manager and adapter are set on every bind, which replaces the pictures of
        // whatever entity this holder showed before.
        picRecycler.setLayoutManager(linearLayoutManager);
        picRecycler.setAdapter(editFinishPicAdapter);
    }
}
