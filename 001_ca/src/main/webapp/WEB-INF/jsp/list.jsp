<%@ include file="head.jspf" %>
<h1>${type}: ${totalRows} objects</h1>
<form method="get" action="list.do"><input type="hidden" name="type" value="${type}"/><input type="hidden" name="task" value="search"/>
Search <input type="text" name="searchBy" value="${param.searchBy}"/> containing <input type="text" name="searchString" value="${param.searchString}"/>
<input type="hidden" name="sortBy" value="${param.sortBy}"/><input type="submit" value="Search"/></form>
<c:forEach var="objectData" items="${allObjectsData}"><%@ include file="object.jspf" %></c:forEach>
<p>Pages: <c:forEach var="p" begin="1" end="${maxNumberOfPages}"><a href="list.do?type=${type}&amp;task=${listForm.task == 'search' ? 'search' : ''}&amp;searchBy=${listForm.searchBy}&amp;searchString=${listForm.searchString}&amp;pageNumber=${p}&amp;rowsPerPage=${listForm.rowsPerPage}&amp;sortBy=${listForm.sortBy}&amp;sortOrder=${listForm.sortOrder}">${p}</a> </c:forEach></p>
</body></html>
