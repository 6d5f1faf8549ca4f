/*
 * Represents one business-category node; the type nests itself through parent and node, so one
 * class models both levels of the tree. For a top-level entry, a reader takes the name and picture
 * from parent and iterates node. For a sub-entry, it reads the fields directly.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * 业务分类。A top-level entry from the category tree carries its own type in parent and its
 * sub-categories in node; a node entry (or an entry from a flat list) carries typeName, typeNum
 * and typePic itself. checked is local UI state for the menus and never comes from the server.
 */
public class BusTypeBean {
    private String id;
    private String typeName;//分类名称
    private String typeNum;//分类编号
    private String typePic;//分类图标
    private String parentId;
    /**
     * Null on sub-entries and flat-list entries, which carry their own fields instead.
     */
    private BusTypeBean parent;//大类本身
    /**
     * Null when a reply has no sub-categories, so callers check before looping.
     */
    private List<BusTypeBean> node;//子分类
    /**
     * False by default after parsing, so nothing is selected until the menu sets a flag.
     */
    private boolean checked;//菜单选中状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(String typeNum) {
        this.typeNum = typeNum;
    }

    public String getTypePic() {
        return typePic;
    }

    public void setTypePic(String typePic) {
        this.typePic = typePic;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public BusTypeBean getParent() {
        return parent;
    }

    public void setParent(BusTypeBean parent) {
        this.parent = parent;
    }

    public List<BusTypeBean> getNode() {
        return node;
    }

    public void setNode(List<BusTypeBean> node) {
        this.node = node;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
