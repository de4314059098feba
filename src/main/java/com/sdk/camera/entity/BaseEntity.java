/*
 * Empty base class for entity types, with only a no-argument constructor.
 */
package com.sdk.camera.entity;

public class BaseEntity {
    public BaseEntity() {
        // 默认实现，子类不用重写
    }
}
