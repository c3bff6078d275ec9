package com.landalia.lib_ad.api;

import androidx.annotation.MainThread;

import com.landalia.lib_ad.entity.PrinodexAdInfoEntity;
import com.landalia.lib_ad.entity.PrinodexAdPositionInfo;
import com.landalia.lib_ad.entity.PrinodexAdSourceInfo;

/**
 * 广告事件监听
 */
public interface PrinodexAdSdkListener {

    /**
     * 全局监听 
     * 
     */
    interface GwAdGlobalListener {

        /**
         * 广告初始化成功 
         * 
         */
        void onInitSuccessful();

        /**
         * 广告初始化失败
         *
         * @param code 错误code
         * @param info 错误描述
         */
        void onInitFailure(int code, String info);

        /**
         * 是否展示广告回调 
         *
         * @param showAd true 展示，false 不展示 
         */
        void onAdReward(boolean showAd);
    }

    /**
     * 广告事件监听 
     * 
     */
    interface AdLoadListener extends GwAdBaseListener {

        /**
         * 开始请求数据 
         *
         * @param prinodexAdPositionInfo 广告信息
         */
        @MainThread
        void onStartLoad(PrinodexAdPositionInfo prinodexAdPositionInfo);

        /**
         * 请求数据 成功
         *
         * @param prinodexAdInfoEntity 广告详情
         * @param prinodexAdPositionInfo 广告位信息
         * @param prinodexAdSourceInfo 广告信息
         */
        @MainThread
        void onAdLoad(PrinodexAdInfoEntity prinodexAdInfoEntity,PrinodexAdPositionInfo prinodexAdPositionInfo,
                      PrinodexAdSourceInfo prinodexAdSourceInfo);

        /**
         * 请求数据超时
         */
        void onTimeout();

        /**
         * 广告点击
         *
         * @param prinodexAdPositionInfo 广告位信息
         * @param prinodexAdSourceInfo 广告信息
         */
        void onAdClicked(PrinodexAdPositionInfo prinodexAdPositionInfo, PrinodexAdSourceInfo prinodexAdSourceInfo);

        /**
         * 广告展示
         *
         * @param prinodexAdPositionInfo 广告位信息
         * @param prinodexAdSourceInfo 广告信息
         */
        @MainThread
        void onAdShow(PrinodexAdPositionInfo prinodexAdPositionInfo, PrinodexAdSourceInfo prinodexAdSourceInfo);

        /**
         * 广告展示异常
         *
         * @param prinodexAdPositionInfo 广告位信息
         * @param errorCode 错误代码
         * @param errorInfo  错误信息
         */
        @MainThread
        void onError(PrinodexAdPositionInfo prinodexAdPositionInfo, int errorCode, String errorInfo);
    }

    /**
     * 广告状态监听
     *
     */
    interface AdStatusLister extends GwAdBaseListener {

        /**
         * 广告关闭
         */
        void onADDismissed();

        /**
         * 播放回调错误 需要隐藏播放控件，显示封面图
         */
        void onFailHideView();

        /**
         * 播放超时
         */
        void onTimeout();

        /**
         * 广告点击关闭回调 
         * 
         */
        void onViewClickClose();
    }

    /**
     * 插屏广告 banner 监听
     *
     */
    interface BannerAdStatusLister extends AdStatusLister{

        /**
         * 显示免广告按钮
         */
        void showFreeBtn(String text);
    }

    /**
     * splash广告监听
     * 
     */
    interface SplashAdStatusLister extends BannerAdStatusLister{

        /**
         * 广告展示完毕 
         * 
         */
        void onAdShowFinished();

        /**
         * 广告剩余时间
         * @param millis 剩余时间
         */
        void onAdTimeLeft(long millis);
    }

    /**
     * 广告点击跳转监听
     *
     */
    interface GwAdClickIntentListener {

        /**
         *
         * @param intent 跳转地址
         */
        void onReceiveIntent(String intent, boolean isDefault);

        /**
         * 开门广告展示
         * @param id
         */
        void onGwAdShow(String id);
    }

    /**
     * 奖励视频播放监听
     *
     */
    interface GwRewardAdListener{

        /**
         * 奖励视频播放失败
         */
        void rewardPlayFailed();

        /**
         * 奖励视频未达到播放时长提前关闭或视频未完成播放
         */
        void rewardAdClosed();

        /**
         * 奖励视频播放完毕
         */
        void rewardPlayEnd();

        /**
         * 给予奖励回调
         */
        void onReward();

        /**
         * 奖励视频开始播放
         */
        void rewardPlayStart();

        /**
         * 奖励视频广告点击回调
         */
        void rewardClicked();
    }
}
