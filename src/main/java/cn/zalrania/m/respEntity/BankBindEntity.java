package cn.zalrania.m.respEntity;

/**
 * The server's answer to binding a card; the screen only needs to know that it came.
 */
public class BankBindEntity {
}
