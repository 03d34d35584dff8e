package com.welvilor.estudy.mob.data.error;

/**
 * 静默异常——不会向用户显示错误消息
 */
public class SilentException extends Exception {
}
