<%@ include file="head.jspf" %>
<h1>${type}: ${totalRows} objects</h1>
<form method="get" action="list.do"><input type="hidden" name="type" value="${type}"/><input type="hidden" name="task" value="search"/>
Search <input type="text" name="searchBy" value="${param.searchBy}"/> containing <input type="text" name="searchString" value="${param.searchString}"/>
<input type="hidden" name="sortBy" value="${param.sortBy}"/><input type="submit" value="Search"/></form>
<c:set var="coll" value="parentType=${listForm.parentType}&amp;parentId=${listForm.parentId}&amp;parentProperty=${listForm.parentProperty}&amp;type=${type}"/>
<c:forEach var="objectData" items="${allObjectsData}"><%@ include file="object.jspf" %>
<c:if test="${listForm.task == 'listCollection'}"><p><a href="removeFromCollection.do?${coll}&amp;id=${objectId}">remove from collection</a></p></c:if></c:forEach>
<c:choose><c:when test="${listForm.task == 'listCollection'}"><%-- the collection's own actions (properties and values comma-separated) --%>
<c:set var="collHidden"><c:forTokens var="n" items="parentType,parentId,parentProperty,type" delims=","><input type="hidden" name="${n}" value="${n == 'type' ? type : listForm[n]}"/></c:forTokens></c:set>
<form method="get" action="addToCollection.do">Add the ${type} of id <input type="text" name="id"/>${collHidden}<input type="submit" value="Add"/></form>
<form method="get" action="createToCollection.do">Create with properties <input type="text" name="childProperty"/> values <input type="text" name="childValue"/>${collHidden}<input type="submit" value="Create"/></form>
<form method="get" action="editToCollection.do">Edit the one of id <input type="text" name="childId"/> properties <input type="text" name="childProperty"/> values <input type="text" name="childValue"/>${collHidden}<input type="submit" value="Edit"/></form>
</c:when><c:otherwise><p>Pages: <c:forEach var="p" begin="1" end="${maxNumberOfPages}"><a href="list.do?type=${type}&amp;task=${listForm.task == 'search' ? 'search' : ''}&amp;searchBy=${listForm.searchBy}&amp;searchString=${listForm.searchString}&amp;pageNumber=${p}&amp;rowsPerPage=${listForm.rowsPerPage}&amp;sortBy=${listForm.sortBy}&amp;sortOrder=${listForm.sortOrder}">${p}</a> </c:forEach></p></c:otherwise></c:choose>
</body></html>
