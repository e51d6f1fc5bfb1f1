package com.selrevik.video.statistics

/**
 * Page parcels these constants by name, so renaming one breaks reading it back. NONE is the
 * fallback when no name is stored.
 */
enum class StatisticsPage {
    MAIN,//首页
    MOVIE_ROOM,//影音房
    SPLASH,//开屏页
    HOME_RECOMMEND, //首页推荐
    HOME_RECOMMEND_BANNER,//首页Banner
    HOME_OTHER,//首页其他
    HOME_OTHER_BANNER,//其他Banner
    SEARCH,//搜索页面
    FILTER,//筛选页面
    DOWNLOAD_SERIES,//下载剧集
    DOWNLOAD_EP,//下载分集
    DETAIL_RECOMMEND,//详情页推荐
    FAVORITE,//收藏
    HISTORY,//历史
    USER_PAGE,//用户主页
    COMMENT_DETAIL,//评论详情
    COMMENT_DIALOGUE,//对话
    COMMENT,//评论
    USER_MESSAGE,//消息主页
    PROFILE_EDIT,
    DAILY_TASK,//日常任务
    USER_MEDAL,//用户勋章
    SETTINGS,//设置
    USER_FOLLOWERS, //粉丝
    USER_FOLLOWING, //关注
    NONE,//无来源
    ;
}
