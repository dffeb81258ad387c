/*
 * Static helpers that open the live playing, loading and replay screens by putting the given
 * strings into an Intent as extras and starting the target activity from the supplied context.
 * Each helper returns without doing anything when the context is null. Every value, including
 * flags such as isShowDoc and isLiving, is passed as a String and read by the receiving activity
 * under the key written here.
 */
package app.live.view;

import android.content.Context;
import android.content.Intent;

import com.obdera.talvivel.live.view.activity.LiveLoadingActivity;
import com.obdera.talvivel.live.view.activity.LiveReplayActivity;
import com.obdera.talvivel.live.view.activity.LivingPlayActivity;

public class LiveNavigator {

    public static void startLivingPlay(Context context,String isShowDoc,String startTime){
        if(context ==  null){
            return;
        }
        Intent intent = new Intent(context, LivingPlayActivity.class);
        intent.putExtra("isShowDoc", isShowDoc);
        intent.putExtra("startTime", startTime);
        context.startActivity(intent);
    }

    public static void startLiveLoading(Context context,String userId,String roomID,String zbName,String liveId,String rePlayId,String viewerCustomUA,
                          String startTime,String viewerToken,String isLiving){
        if(context ==  null){
            return;
        }
        Intent intent = new Intent(context, LiveLoadingActivity.class);
        // The userId argument is stored under the key "ccId", so the loading screen must read it
        // by that name.
        intent.putExtra("ccId", userId);
        intent.putExtra("roomID", roomID);
        intent.putExtra("zbName", zbName);
        intent.putExtra("liveId", liveId);
        intent.putExtra("rePlayId", rePlayId);
        intent.putExtra("viewerCustomUA", viewerCustomUA);
        intent.putExtra("viewerToken", viewerToken);
        intent.putExtra("startTime", startTime);
        intent.putExtra("isLiving", isLiving);
        context.startActivity(intent);
    }

    public static void startLiveReplay(Context context,String isShowDoc){
        if(context ==  null){
            return;
        }
        Intent intent = new Intent(context, LiveReplayActivity.class);
        intent.putExtra("isShowDoc", isShowDoc);
        context.startActivity(intent);
    }

}
