package cn.dradanor.entity;

import java.util.List;

/**
 * One page of the "more" watch faces; past the last page it is empty.
 */
public class FaceMoreBaseBean {
    private List<FaceMoreDetailBean> pageData;

    public List<FaceMoreDetailBean> getPageData() {
        return pageData;
    }
}
