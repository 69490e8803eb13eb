package com.galdavan.accountcenter.network.errorhandler;

//Lets us pass up a token return failure
public class AuthTokenRetrieverFailure { }
