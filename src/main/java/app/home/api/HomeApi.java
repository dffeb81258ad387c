/*
 * Singleton client for home-screen calls, built on BaseMivonixClient. Each method wraps an
 * endpoint in RequestParams and sends it by POST, GET or raw POST with the response class to map
 * to. It then subscribes the caller's Observer to the result.
 */
package app.home.api;

import app.mivonix.request.BaseMivonixClient;
import app.mivonix.request.RequestParams;
import app.net.request.RequestBuilder;
import com.obdera.talvivel.app.entity.GetOpenScreenInfo;
import com.obdera.talvivel.estudy.model.entity.ExamCountInfo;
import com.obdera.talvivel.home.entity.HomeNews;

import io.reactivex.Observer;

import java.util.WeakHashMap;

public class HomeApi extends BaseMivonixClient {

    /**
     * Holder-class idiom: INSTANCE is created when HomeApiHolder is first accessed, and class
     * initialization guarantees it is created once.
     */
    public static HomeApi getInstance(){
        return HomeApiHolder.INSTANCE;
    }
    private HomeApi(){

    }

    public void loadExamCount(Observer<ExamCountInfo> observer){
        // The same number goes to the first RequestParams argument and to buildParams, e.g. 0 here
        // and 30 in loadOpenScreenInfo.
        getInstance()
                .post(new RequestParams(0,
                        "http://www.school.example",
                        "/exue/banner/getExamCount.shtm",
                        RequestBuilder.sharedInstance().buildParams(0)),
                        ExamCountInfo.class).subscribe(observer);
    }
    
    public void loadOpenScreenInfo(Observer<GetOpenScreenInfo> observer){
        getInstance()
                .get(new RequestParams(30,
                                "http://mapi.school.example",
                                "mapi/main/getOpenScreenInfo",
                                RequestBuilder.sharedInstance().buildParams(30)),
                        GetOpenScreenInfo.class).subscribe(observer);
    }


    public void loadNewsList(String beginNum, String endNum, Observer<HomeNews> observer){
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("beginNum", beginNum);
        params.put("endNum", endNum);
        getInstance()
                .postRaw(new RequestParams(2, "",
                        "+/news/getNewsList", params),
                        HomeNews.class).subscribe(observer);
    }

    /** 静态内部类 用于实例化对象 */
    private static class HomeApiHolder {
        private static final HomeApi INSTANCE = new HomeApi();
    }

}
