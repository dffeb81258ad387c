package scratchsweepc;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.server.StandInServer;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.newexam.activity.NewExamRecordActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RecScratch {
    @Test
    public void run() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("10001");
        PageExtra.setLogin(true);
        System.out.println("SCRATCH before");
        com.obdera.talvivel.newexam.gatewayapi.ExamClient.getInstance().getExamReordTab(new io.reactivex.Observer<com.obdera.talvivel.newexam.bean.NewExamRecordTabBean>() {
            public void onSubscribe(io.reactivex.disposables.Disposable d) { System.out.println("SCRATCH sub"); }
            public void onNext(com.obdera.talvivel.newexam.bean.NewExamRecordTabBean b) { System.out.println("SCRATCH next " + b.getColumnList()); }
            public void onError(Throwable e) { System.out.println("SCRATCH err"); e.printStackTrace(System.out); }
            public void onComplete() { System.out.println("SCRATCH done"); }
        });
        testsupport.MainLoop.waitFor(() -> false);
        System.out.println("SCRATCH key " + lib.core.framework.module.HashUtil.getInstance().getString("public_key_sp", ""));
        com.obdera.talvivel.newexam.gatewayapi.ExamClient.getInstance().getExamReordTab(new io.reactivex.Observer<com.obdera.talvivel.newexam.bean.NewExamRecordTabBean>() {
            public void onSubscribe(io.reactivex.disposables.Disposable d) { System.out.println("SCRATCH sub2"); }
            public void onNext(com.obdera.talvivel.newexam.bean.NewExamRecordTabBean b) { System.out.println("SCRATCH next2 " + b.getColumnList()); }
            public void onError(Throwable e) { System.out.println("SCRATCH err2"); e.printStackTrace(System.out); }
            public void onComplete() { System.out.println("SCRATCH done2"); }
        });
        testsupport.MainLoop.waitFor(() -> false);
        Activity a = Robolectric.buildActivity(NewExamRecordActivity.class).setup().get();
        System.out.println("SCRATCH started");
        testsupport.MainLoop.waitFor(() -> false);
    }
}
