package cn.dradanor.entity;

/** What the connected watch can show; its arrival makes the main screen refresh the weather. */
public class InterfaceShowConfig {
}
