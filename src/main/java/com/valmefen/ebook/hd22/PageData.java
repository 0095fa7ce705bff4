package com.valmefen.ebook.hd22;

/**
 * A plain holder with package-private fields. pageindex counts pages within one chapter file;
 * currentpage counts across the book.
 */
public class PageData {
	
	String chapter; //html
	int pageindex; // html의 페이지 인덱스 번호
	int currentpage; // 전체 페이지 번호
}
