package com.quavelio.quavelio.module.greendaos.entity;

/**
 * The cached message state that WrapperApplication keeps through CacheStore; no caller reads a field of it.
 */
public class MessageVo implements EntityIml {
}
